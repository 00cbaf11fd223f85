package de.ixravan.util.android;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Keeps the list mirrored in .buffer.ser after every change. Trimming runs before the append, so
 * after a push it can hold size + 1 elements.
 */
public class PersistentRingBuffer {
    private static final boolean DEBUG = false;
    private static final String TAG = "PersistentRingBuffer";
    private List<Object> buffer;
    private File bufferFile;
    private Comparator comparator;
    private int size;

    public PersistentRingBuffer(int i, File file) throws IOException {
        this(i, file, null);
    }

    /**
     * Creates the directory and an empty buffer file on first use, then loads any stored elements.
     */
    public PersistentRingBuffer(int i, File file, Comparator comparator) throws IOException {
        this.size = i;
        this.buffer = new LinkedList();
        this.comparator = comparator;
        file.mkdirs();
        this.bufferFile = new File(file.getAbsolutePath() + File.separator + ".buffer.ser");
        if (!this.bufferFile.exists()) {
            this.bufferFile.createNewFile();
            writeBuffer();
        }
        readBuffer();
    }

    private void appendTail(Object obj) {
        synchronized (this.buffer) {
            this.buffer.add(obj);
        }
    }

    private Object dropFirst() {
        return dropFirst(null);
    }

    /**
     * Removes the head only when obj is null or compares equal to it. Returns null otherwise, on
     * an empty list, or when obj is given without a comparator.
     */
    private Object dropFirst(Object obj) {
        Object obj2 = null;
        // A comparator is only needed to match a given element
        if (this.comparator == null && obj != null) {
            return obj2;
        }
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                if (obj == null || this.comparator.compare(this.buffer.get(0), obj) == 0) {
                    obj2 = this.buffer.remove(0);
                }
                return obj2;
            }
        }
        return obj2;
    }

    /**
     * The list must be non-empty; it is called only after isLast returned true.
     */
    private Object dropLast() {
        Object remove;
        synchronized (this.buffer) {
            List list = this.buffer;
            remove = list.remove(list.size() - 1);
        }
        return remove;
    }

    /**
     * Always false without a comparator, so duplicates at the tail are then kept.
     */
    private boolean isLast(Object obj) {
        boolean z = false;
        if (this.comparator == null) {
            return false;
        }
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                if (this.comparator.compare(this.buffer.get(this.buffer.size() - 1), obj) == 0) {
                    z = true;
                }
            }
        }
        return z;
    }

    /**
     * Returns the live list, not a copy. Callers must lock it and call writeBuffer to persist
     * their changes.
     */
    public List<Object> buffer() {
        return this.buffer;
    }

    public synchronized Object peek() {
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                return this.buffer.get(0);
            } else {
                throw new NoSuchElementException();
            }
        }
    }

    public synchronized Object pop() {
        return pop(null);
    }

    /**
     * Throws NoSuchElementException when empty and returns null when the head does not match. The
     * file is rewritten only after a removal.
     */
    public synchronized Object pop(Object paramObject)
    {
        int bufferSize;
        Object object;
        synchronized (this.buffer)
        {
            bufferSize = this.buffer.size();
            if (bufferSize > 0) {
                object = dropFirst(paramObject);
                if (object != null) {
                    writeBuffer();
                }
            } else {
                throw new NoSuchElementException();
            }
        }
        return object;
    }

    public synchronized boolean push(Object paramObject)
    {
        if (paramObject == null) {
            throw new NullPointerException("parameter may not be null");
        }
        synchronized (this.buffer)
        {
            // An element equal to the tail by the comparator replaces it instead of being added
            // twice.
            if (isLast(paramObject)) {
                dropLast();
            }
            while (this.buffer.size() > this.size) {
                dropFirst();
            }
            appendTail(paramObject);
            writeBuffer();
        }
        return true;
    }

    /**
     * Replaces the in-memory list with the file contents. writeBuffer writes no null terminator,
     * so a read normally ends in EOFException, which is logged as a warning. Elements read before
     * an error are kept.
     */
    public void readBuffer() {
        if (this.bufferFile.exists()) {
            synchronized (this.buffer) {
                this.buffer.clear();
                ObjectInputStream objectInput = null;
                try {
                    objectInput = new ObjectInputStream(new BufferedInputStream(new FileInputStream(this.bufferFile)));
                    // A null object ends the read
                    Object object;
                    while ((object = objectInput.readObject()) != null) {
                        this.buffer.add(object);
                    }
                } catch (EOFException e) {
                    Log.w(TAG, new StringBuilder().append("readBuffer - end of object file ").append(this.bufferFile).append(" reached.").toString());
                } catch (Exception ex) {
                    Log.e(TAG, "readBuffer - Exception while reading objects.", ex);
                } finally {
                    if (objectInput != null) {
                        try {
                            objectInput.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public int size() {
        int size;
        synchronized (this.buffer) {
            size = this.buffer.size();
        }
        return size;
    }

    /**
     * Rewrites the whole file from the list on each call; IO errors are only logged.
     */
    public void writeBuffer() {
        try {
            synchronized (this.buffer) {
                FileOutputStream fileOutput = new FileOutputStream(this.bufferFile);
                try {
                    ObjectOutputStream objectOutput = new ObjectOutputStream(new BufferedOutputStream(fileOutput));
                    for (Object writeObject : this.buffer) {
                        objectOutput.writeObject(writeObject);
                    }
                    objectOutput.flush();
                    objectOutput.close();
                } finally {
                    fileOutput.close();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "writeBuffer - Exception while writing objects.", e);
        }
    }
}
