// Stand-in for Minecraft's ItemTags (class_3489): only what the mod calls; not the real class.
package net.minecraft;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class class_3489 {
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};

    /**
     * Tag contents are fixed here at the sixteen colored items, whereas Minecraft fills tags from
     * data packs.
     */
    public static final class_6862<class_1792> field_15544 = of("wool",
        Stream.of(COLORS).map(c -> class_2960.method_60656(c + "_wool")).collect(Collectors.toSet()));
    public static final class_6862<class_1792> field_15556 = of("banners",
        Stream.of(COLORS).map(c -> class_2960.method_60656(c + "_banner")).collect(Collectors.toSet()));

    private static class_6862<class_1792> of(String id, Set<class_2960> members) {
        @SuppressWarnings("unchecked") class_5321<class_2378<class_1792>> key = (class_5321<class_2378<class_1792>>) (Object) class_7923.field_41178.method_30517();
        return class_6862.method_40092(key, class_2960.method_60656(id)).bind(members);
    }
}
