// Stand-in for the identity-check (cn.wh.auth) vendor SDK, which no registry serves.
package cn.wh.auth.bean;

/** The outcome of an identity check: a result code ("C0000000" is success) and its data. */
public class Result {
    private final String resultCode;
    private final String resultDesc;
    private final AuthData resultData;

    public Result(String resultCode, String resultDesc, AuthData resultData) {
        this.resultCode = resultCode;
        this.resultDesc = resultDesc;
        this.resultData = resultData;
    }

    public String getResultCode() { return resultCode; }
    public String getResultDesc() { return resultDesc; }
    public AuthData getResultData() { return resultData; }
}
