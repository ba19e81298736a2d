/*
 * Record holder with an int id, a code string and an enabled flag kept as a String. Its three
 * constructors build a record with an id, without an id, or with no values at all.
 */
package com.selnefen.kas_manorama.pojo;

public class bookcode {
    int id;
    String Code;
    /**
     * Enabled is text, not a boolean, so callers must compare String values.
     */
    String Enabled;

    public bookcode(int id, String code, String enabled) {
        this.id = id;
        Code = code;
        Enabled = enabled;
    }

    /**
     * Leaves id at the int default 0 until setId is called.
     */
    public bookcode(String code, String enabled) {
        Code = code;
        Enabled = enabled;
    }

    public bookcode() {

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getEnabled() {
        return Enabled;
    }

    public void setEnabled(String enabled) {
        Enabled = enabled;
    }


}
