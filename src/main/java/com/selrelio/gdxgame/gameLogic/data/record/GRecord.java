package com.selrelio.gdxgame.gameLogic.data.record;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Record slots in the app's local storage, one file per slot: "record/&lt;slot&gt;.dat" under
 * Gdx.files.local (the app's files folder on Android, the working folder on the desktop). A file
 * holds exactly the bytes the record's write emits, with no header. Slots in use: 0 game data,
 * 1 achievements, 2 daily data, 3 tutorial flags, 4 ad counters.
 */
public class GRecord {

    /** Fills a record from its slot's bytes. */
    public interface RecordReader {
        void read(DataInputStream in) throws IOException;
    }

    /** Writes a record's bytes to its slot. */
    public interface RecordWriter {
        void write(DataOutputStream out) throws IOException;
    }

    private static FileHandle getFile(int slot) {
        return Gdx.files.local("record/" + slot + ".dat");
    }

    /**
     * Reads a slot into reader. A slot never written leaves the reader's defaults; a slot that
     * cannot be read is reported and left as far as it got, so the start goes on.
     */
    public static synchronized void readRecord(int slot, RecordReader reader) {
        FileHandle file = getFile(slot);
        if (!file.exists()) {
            return;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(file.readBytes()));
            reader.read(in);
            in.close();
        } catch (Exception e) {
            System.err.println("GRecord: record " + slot + " could not be read: " + e);
        }
    }

    /**
     * Writes writer to its slot. The bytes are built first and the file is replaced only when
     * the record wrote completely.
     */
    public static synchronized void writeRecord(int slot, RecordWriter writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            writer.write(out);
            out.flush();
            getFile(slot).writeBytes(bytes.toByteArray(), false);
        } catch (Exception e) {
            System.err.println("GRecord: record " + slot + " could not be written: " + e);
        }
    }
}
