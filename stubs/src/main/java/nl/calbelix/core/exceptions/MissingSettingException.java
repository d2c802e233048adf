// Stand-in for the maker's settings library: a needed setting is unset.
package nl.calbelix.core.exceptions;

public class MissingSettingException extends RuntimeException {

    public MissingSettingException(final String key) {
        super("Missing setting: " + key);
    }
}
