// Stand-in for Minecraft 1.21's item constants: each one the mod uses is its own item, registered under
// minecraft:<field name>, since the stand-in knows no item names. Not the game's code, see README.md.
package net.minecraft;

import java.lang.reflect.Field;

public final class class_1802 {
    /**
     * These items carry no settings such as stack size or rarity, unlike Minecraft's, where each
     * is built with its own.
     */
    public static final class_1792
            field_16307 = new class_1792(),
            field_17528 = new class_1792(),
            field_27022 = new class_1792(),
            field_27063 = new class_1792(),
            field_50140 = new class_1792(),
            field_8077 = new class_1792(),
            field_8106 = new class_1792(),
            field_8107 = new class_1792(),
            field_8137 = new class_1792(),
            field_8204 = new class_1792(),
            field_8251 = new class_1792(),
            field_8255 = new class_1792(),
            field_8270 = new class_1792(),
            field_8287 = new class_1792(),
            field_8367 = new class_1792(),
            field_8407 = new class_1792(),
            field_8448 = new class_1792(),
            field_8449 = new class_1792(),
            field_8477 = new class_1792(),
            field_8529 = new class_1792(),
            field_8557 = new class_1792(),
            field_8574 = new class_1792(),
            field_8598 = new class_1792(),
            field_8620 = new class_1792(),
            field_8634 = new class_1792(),
            field_8674 = new class_1792(),
            field_8687 = new class_1792(),
            field_8691 = new class_1792(),
            field_8695 = new class_1792(),
            field_8789 = new class_1792(),
            field_8802 = new class_1792(),
            field_8803 = new class_1792(),
            field_8849 = new class_1792(),
            field_8857 = new class_1792(),
            field_8861 = new class_1792(),
            field_8866 = new class_1792();

    static {
        for (Field field : class_1802.class.getFields()) {
            try {
                class_7923.field_41178.register(class_2960.method_60655("minecraft", field.getName()), (class_1792) field.get(null));
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    private class_1802() {
    }
}
