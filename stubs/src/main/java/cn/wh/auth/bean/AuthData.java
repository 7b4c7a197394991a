// Stand-in for the identity-check (cn.wh.auth) vendor SDK, which no registry serves.
package cn.wh.auth.bean;

/** The signed identity data that a successful check hands to the app's server. */
public class AuthData {
    private final String idCardAuthData;

    public AuthData(String idCardAuthData) {
        this.idCardAuthData = idCardAuthData;
    }

    public String getIdCardAuthData() { return idCardAuthData; }
}
