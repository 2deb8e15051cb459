package com.selrelio.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.swing.JOptionPane;

/**
 * Stand-in for the phone's text prompt, run by Phone in a JVM of its own: reads the title, the
 * text filled in and the hint (a line each, UTF-8) from its input, shows them in a dialog on the
 * display, and writes what was typed to its output when OK was pressed (exit status 0), nothing
 * when it was cancelled or closed (status 1).
 */
public final class Prompt {

    private Prompt() {
    }

    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String title = in.readLine();
        String text = in.readLine();
        String hint = in.readLine();
        Object typed = JOptionPane.showInputDialog(null, hint, title, JOptionPane.PLAIN_MESSAGE, null, null, text);
        if (typed != null) {
            Writer out = new OutputStreamWriter(System.out, StandardCharsets.UTF_8);
            out.write((String) typed);
            out.flush();
        }
        System.exit(typed == null ? 1 : 0);
    }
}
