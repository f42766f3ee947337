/*
 * Holds one frequency choice as type, child text, a selection flag and a position. Equality and
 * hashing depend on child alone. Two beans with the same child but a different type, selection or
 * position therefore compare equal, for example in list contains or indexOf lookups.
 */
package com.selverio.pgf.ldzg.entity;

import com.blankj.utilcode.util.StringUtils;

public class SaveFrequencyBean {
    public boolean isSelect;
    public int position;
    public String type;
    public String child;

    public SaveFrequencyBean(String type, String child) {
        this.type = type;
        this.child = child;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
    }

    public SaveFrequencyBean(String type, String child, boolean isSelect, int position) {
        this.type = type;
        this.child = child;
        this.isSelect = isSelect;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof SaveFrequencyBean) {
            SaveFrequencyBean other = (SaveFrequencyBean) obj;
            // Only child is compared; type, isSelect and position are ignored.
            return equalsStr(child, other.child);
        }
        return false;
    }


    /**
     * StringUtils.isEmpty is true for both null and "", so those two count as equal. For example,
     * (null, "") gives true, ("", "a") gives false, and ("a", "a") gives true.
     */
    private boolean equalsStr(String s1, String s2) {
        if (StringUtils.isEmpty(s1) && StringUtils.isEmpty(s2)) {
            return true;
        }
        if (StringUtils.isEmpty(s1) || !s1.equals(s2)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // "" hashes to 0 just like null, so the values equalsStr treats as the same also share a
        // hash, which keeps hashCode consistent with equals.
        result = prime * result + ((child == null) ? 0 : child.hashCode());
        return result;
    }
}
