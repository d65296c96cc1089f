package com.example.feudalrights.blocks;

import com.example.feudalrights.FeudalTestBase;
import com.example.feudalrights.registry.ModBlocks;
import host.Host;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class ProbeTest extends FeudalTestBase {
    @Test
    void probe() {
        class_3222 p = join("Alice", false);
        class_2338 s = new class_2338(5, 64, 5), m = new class_2338(7, 64, 5);
        world.method_8501(s, ModBlocks.SHRINE.method_9564());
        world.method_8501(m, ModBlocks.MAILBOX.method_9564());
        System.out.println("shrine be " + world.method_8321(s));
        System.out.println("r=" + Host.useBlock(p, class_1268.field_5808, s, class_2350.field_11036));
        System.out.println("handler " + p.field_7512 + " screen " + Host.client().field_1755);
        System.out.println("r=" + Host.useBlock(p, class_1268.field_5808, m, class_2350.field_11036));
        System.out.println("r=" + Host.useBlock(p, class_1268.field_5808, m, class_2350.field_11036));
        System.out.println("handler " + p.field_7512 + " screen " + Host.client().field_1755);
        System.out.println(p.messages.stream().map(x -> x.getString()).toList());
    }
}
