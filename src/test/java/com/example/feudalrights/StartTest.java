/*
 * Runs ExampleHost.main on scripted console input and captures everything it prints. The test
 * checks that a guest without a pass is warned and that a chat line, an estate command and an
 * unknown command each get their reply.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.*;

import host.ExampleHost;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void exampleHostJoinsAGuestAndAnswersChatAndCommands() throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // The three lines are a chat message, /estate name from a player with no estate, and
            // an unknown command.
            System.setIn(new ByteArrayInputStream("добрый день\n/estate name Замок\n/nonsense\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
            ExampleHost.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        String log = buf.toString(StandardCharsets.UTF_8);
        assertTrue(log.contains("[Player] §c⚠ У вас нет Грамоты на въезд"), log);
        assertTrue(log.contains("[Player] §7[L] Player: §fдобрый день"), log);
        assertTrue(log.contains("[Player] §cУ вас нет поместья!"), log);
        assertTrue(log.contains("[Player] Unknown or incomplete command"), log);
    }
}
