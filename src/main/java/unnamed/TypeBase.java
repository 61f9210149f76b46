/*
 * Abstract record that copies a type, name, suffix, width and base type from an IndexData at
 * construction and exposes them through accessors. Several methods build the same display text:
 * the type's string, a space and the name, with " : " and the suffix added only when the suffix is
 * non-null and non-empty. getWidthChecked returns width only for one type. Subclasses supply the
 * index and value mappings and the enabled and visible checks.
 */
package unnamed;

public abstract class TypeBase extends NameRecord {

    String name;

    PacketType type;

    String suffix;

    int width;

    PacketType baseType;

    public abstract int mapIndex(int arg);

    public abstract boolean isEnabled(int arg);

    @Override
    public String toString() {
        try {
            String text = type.toString() + " " + name;
            // For example, a suffix of "b" gives the type text, a space, the name and " : b",
            // while a null or empty suffix stops after the name. A null type throws
            // NullPointerException, which is wrapped here.
            if (null != suffix && !"".equals(suffix)) {
                text = text + " : " + suffix;
            }
            return text;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aow.toString(" + ')');
        }
    }

    String getNameFor(short unused) {
        try {
            return name;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aow.e(" + ')');
        }
    }

    TypeBase(IndexData data) {
        try {
            type = data.type;
            name = data.name;
            suffix = data.suffix;
            // width is kept multiplied by -1108042507 and is multiplied by 205560121 when
            // returned, so the two constants have to change together.
            width = -1108042507 * data.width;
            baseType = data.baseType;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aow.<init>(" + ')');
        }
    }

    public PacketType getBaseType(byte unused) {
        try {
            return baseType;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aow.o(" + ')');
        }
    }

    String getName() {
        return name;
    }

    public PacketType getTypeFor(int unused) {
        try {
            return type;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aow.a(" + ')');
        }
    }

    public String describe() {
        // Builds the same text as toString but without the wrapping, so a null type surfaces as a
        // plain NullPointerException; summary, label and info behave the same way.
        String text = type.toString() + " " + name;
        if (null != suffix && !"".equals(suffix)) {
            text = text + " : " + suffix;
        }
        return text;
    }

    public String summary() {
        String text = type.toString() + " " + name;
        if (null != suffix && !"".equals(suffix)) {
            text = text + " : " + suffix;
        }
        return text;
    }

    public String label() {
        String text = type.toString() + " " + name;
        if (null != suffix && !"".equals(suffix)) {
            text = text + " : " + suffix;
        }
        return text;
    }

    public PacketType getType() {
        return type;
    }

    public String info() {
        String text = type.toString() + " " + name;
        if (null != suffix && !"".equals(suffix)) {
            text = text + " : " + suffix;
        }
        return text;
    }

    String getTitle() {
        return name;
    }

    public abstract int mapValue(int arg);

    /**
     * Returns baseType, the same field that getFallbackType and getBaseType return.
     */
    public PacketType getDefaultType() {
        return baseType;
    }

    public PacketType getFallbackType() {
        return baseType;
    }

    public int getWidthChecked(byte unused) {
        try {
            // Width is only returned for KEY_24. Any other type throws an EntryArgumentException carrying
            // the lower-cased type name.
            if (type != PacketType.KEY_24)
                throw new EntryArgumentException(this,
                        type.toString().toLowerCase());
            return width * 205560121;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aow.l(" + ')');
        }
    }

    public abstract boolean isVisible(int arg);

}
