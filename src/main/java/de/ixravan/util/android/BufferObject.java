/*
 * Holds a non-null object with a non-null creation time as one Serializable unit. The constructor
 * rejects either null with a NullPointerException, but the setters accept anything. length()
 * reports every instance as one unit, whatever the object holds.
 */
package de.ixravan.util.android;

import java.io.Serializable;

public class BufferObject implements Serializable {
    private static final long serialVersionUID = 1;
    private Long createTime;
    private Object object;

    public BufferObject(Object object, Long createTime) {
        if (object == null || createTime == null) {
            throw new NullPointerException("parameter object or createTime is null");
        }
        this.object = object;
        this.createTime = createTime;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Object getObject() {
        return this.object;
    }

    public long length() {
        return 1;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
