/*
 * Holds the values carried in a token. ClaimsBuilder sets the fields directly through package
 * access, and other code reads them through getters. The getters return the stored lists and map
 * themselves, so changing one changes these claims.
 */
package nl.calbelix.security.auth.core.claims;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Claims {

    String realm;
    String issuer;
    String subject;
    /**
     * List fields start empty rather than null, so unset lists read as empty, but the builder may
     * later replace them with any list, including null.
     */
    List<String> audience = new ArrayList<>();
    long expirationTime;
    String subjectName;
    String subjectId;
    List<String> roles = new ArrayList<>();
    String userId;
    List<String> groupIds = new ArrayList<>();
    String localeId;
    final Map<String, String> customClaims = new HashMap<>();

    public String getRealm() {
        return realm;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getSubject() {
        return subject;
    }

    public List<String> getAudience() {
        return audience;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    public String getLocaleId() {
        return localeId;
    }

    public Map<String, String> getCustomClaims() {
        return customClaims;
    }
}
