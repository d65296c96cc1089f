// Stand-in for Minecraft's Uuids (class_4844): only what the mod calls; not the real class.
package net.minecraft;

import java.util.UUID;

public final class class_4844 {
    public static final class_9139<class_2540, UUID> field_48453 = class_9139.method_56437(class_2540::method_10797, class_2540::method_10790);
}
