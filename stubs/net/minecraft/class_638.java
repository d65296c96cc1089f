// Stand-in for Minecraft's ClientWorld (class_638): only what the mod calls; not the real class.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

/**
 * The client's view of a world. In this one-process host it reads straight through to the server world it
 * mirrors (what the game's chunk and entity packets would keep in step), so block, block-entity, time and
 * entity lookups see the server's state; particles and sounds are dropped.
 */
public class class_638 extends class_1937 {
    private final class_1937 source;

    public class_638(class_1937 source) { super(source.method_27983(), true); this.source = source; }
    /** A client view of the host server's overworld. */
    public class_638() { this(host.Host.server().method_30002()); }


    @Override public class_2680 method_8320(class_2338 pos) { return source.method_8320(pos); }
    @Override public class_2586 method_8321(class_2338 pos) { return source.method_8321(pos); }
    @Override public long method_8510() { return source.method_8510(); }
    @Override public long method_8532() { return source.method_8532(); }
    @Override public List<class_1297> entities() { return source.entities(); }
    @Override public class_1297 method_8469(int id) { return source.method_8469(id); }
    @Override public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { return source.method_8390(type, box, predicate); }
    @Override public List<? extends class_1657> method_18456() { return source.method_18456(); }
    @Override public class_7225.class_7874 method_30349() { return source.method_30349(); }
    /** The client does not tick the world; the server does. */
    @Override public void tick() { }
}
