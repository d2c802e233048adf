// Stand-in for the maker's settings library: reads the JVM's system properties.
package nl.calbelix.core.settings;

import java.util.List;
import java.util.Optional;

public class Settings {

    public Optional<String> getString(final String key) {
        return Optional.ofNullable(System.getProperty(key));
    }

    public List<String> getStringList(final String key) {
        return getString(key).map(value -> List.of(value.split("\\s*,\\s*"))).orElse(List.of());
    }
}
