/*
 * Keeps a list of objects in memory and mirrors it to the file .buffer.ser inside a given
 * directory. writeBuffer rewrites that file in full after every push and after each pop that
 * removed something. The constructor creates the directory and file, writes an empty stream on
 * first use, then loads the file. push replaces the tail when the optional comparator finds it
 * equal to the new element, trims from the head, then appends, while pop removes the head,
 * optionally only when it matches a given element.
 */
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

public class PersistentRingBuffer {
    private static final boolean DEBUG = false;
    private static final String TAG = "PersistentRingBuffer";
    private List<Object> buffer;
    private File bufferFile;
    /**
     * Optional. When it is null, isLast is always false, so push never replaces the tail, and pop
     * with a non-null element never removes anything.
     */
    private Comparator comparator;
    private int size;

    public PersistentRingBuffer(int size, File file) throws IOException {
        this(size, file, null);
    }

    public PersistentRingBuffer(int size, File file, Comparator comparator) throws IOException {
        this.size = size;
        this.buffer = new LinkedList();
        this.comparator = comparator;
        file.mkdirs();
        // The buffer file always lives inside the given directory under this fixed name.
        this.bufferFile = new File(file.getAbsolutePath() + File.separator + ".buffer.ser");
        if (!this.bufferFile.exists()) {
            this.bufferFile.createNewFile();
            // Writing the empty list gives the new file a stream header, so readBuffer below reads
            // it as an empty buffer.
            writeBuffer();
        }
        readBuffer();
    }

    private void appendTail(Object element) {
        synchronized (this.buffer) {
            this.buffer.add(element);
        }
    }

    private Object dropFirst() {
        return dropFirst(null);
    }

    /**
     * Removes the head only when element is null or compares equal to it. Returns null otherwise, on
     * an empty list, or when element is given without a comparator.
     */
    private Object dropFirst(Object element) {
        Object removed = null;
        // A comparator is only needed to match a given element
        if (this.comparator == null && element != null) {
            return removed;
        }
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                if (element == null || this.comparator.compare(this.buffer.get(0), element) == 0) {
                    removed = this.buffer.remove(0);
                }
                return removed;
            }
        }
        return removed;
    }

    private Object dropLast() {
        Object last;
        synchronized (this.buffer) {
            // This throws on an empty list, but push calls it only after isLast has found a tail,
            // which needs at least one entry.
            List list = this.buffer;
            last = list.remove(list.size() - 1);
        }
        return last;
    }

    private boolean isLast(Object element) {
        boolean matches = false;
        if (this.comparator == null) {
            return false;
        }
        synchronized (this.buffer) {
            if (this.buffer.size() > 0) {
                if (this.comparator.compare(this.buffer.get(this.buffer.size() - 1), element) == 0) {
                    matches = true;
                }
            }
        }
        return matches;
    }

    /**
     * Returns the live list, not a copy. Changes made through it bypass the locks and are not
     * written to the file.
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
     * Throws NoSuchElementException when empty. It returns null without touching the file when the
     * head does not match the element, or when an element is given but no comparator is set.
     */
    public synchronized Object pop(Object element)
    {
        int bufferSize;
        Object removed;
        synchronized (this.buffer)
        {
            bufferSize = this.buffer.size();
            if (bufferSize > 0) {
                removed = dropFirst(element);
                if (removed != null) {
                    writeBuffer();
                }
            } else {
                throw new NoSuchElementException();
            }
        }
        return removed;
    }

    public synchronized boolean push(Object element)
    {
        if (element == null) {
            throw new NullPointerException("parameter may not be null");
        }
        synchronized (this.buffer)
        {
            // For example, with a comparator that matches on some key, pushing an element equal to
            // the current tail replaces that tail instead of adding a second entry.
            if (isLast(element)) {
                dropLast();
            }
            // This trims from the head until at most size entries remain; the append below can
            // then bring the count to size + 1.
            while (this.buffer.size() > this.size) {
                dropFirst();
            }
            appendTail(element);
            writeBuffer();
        }
        return true;
    }

    public void readBuffer() {
        if (this.bufferFile.exists()) {
            synchronized (this.buffer) {
                this.buffer.clear();
                ObjectInputStream objectInput = null;
                try {
                    objectInput = new ObjectInputStream(new BufferedInputStream(new FileInputStream(this.bufferFile)));
                    // A null object ends the read
                    Object element;
                    // writeBuffer writes no null marker, so reading its file normally ends with
                    // the EOFException below.
                    while ((element = objectInput.readObject()) != null) {
                        this.buffer.add(element);
                    }
                } catch (EOFException e) {
                    // This is the normal end of a file written by writeBuffer; entries read so far
                    // stay in the list.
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

    public void writeBuffer() {
        try {
            synchronized (this.buffer) {
                // Opening the stream truncates the file, and the whole list is written again each
                // time. An IOException is only logged, not thrown.
                FileOutputStream fileOutput = new FileOutputStream(this.bufferFile);
                try {
                    ObjectOutputStream objectOutput = new ObjectOutputStream(new BufferedOutputStream(fileOutput));
                    for (Object element : this.buffer) {
                        objectOutput.writeObject(element);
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
