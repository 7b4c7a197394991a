// Stand-in for the identity-check (cn.wh.auth) vendor SDK, which no registry serves.
package cn.wh.auth.bean;

/** The request of an identity check: organisation, application, signed check data, mode. */
public class WParams {
    private final String orgId;
    private final String appId;
    private final String checkData;
    private final int mode;

    public WParams(String orgId, String appId, String checkData, int mode) {
        this.orgId = orgId;
        this.appId = appId;
        this.checkData = checkData;
        this.mode = mode;
    }

    public String getOrgId() { return orgId; }
    public String getAppId() { return appId; }
    public String getCheckData() { return checkData; }
    public int getMode() { return mode; }
}
