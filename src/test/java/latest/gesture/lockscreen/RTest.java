/*
 * Checks by reflection that the generated resource constants follow the packed id layout: top byte
 * 0x7f, next byte the type's byte from the table, and no repeats within a type. It also checks
 * that each styleable index selects the matching attr id from its view's array. The first test
 * walks every nested class except styleable, and the second walks styleable's int fields.
 */
package latest.gesture.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    /** The type byte that aapt gave each resource type of the app. */
    private static final Map<String, Integer> TYPE_BYTES = new HashMap<>();
    static {
        // The first test requires the nested types to match these keys exactly, so a new resource
        // type needs an entry here.
        TYPE_BYTES.put("attr", 0x01);
        TYPE_BYTES.put("drawable", 0x02);
        TYPE_BYTES.put("mipmap", 0x03);
        TYPE_BYTES.put("layout", 0x04);
        TYPE_BYTES.put("anim", 0x05);
        TYPE_BYTES.put("xml", 0x06);
        TYPE_BYTES.put("raw", 0x07);
        TYPE_BYTES.put("bool", 0x08);
        TYPE_BYTES.put("color", 0x09);
        TYPE_BYTES.put("string", 0x0a);
        TYPE_BYTES.put("integer", 0x0b);
        TYPE_BYTES.put("style", 0x0c);
        TYPE_BYTES.put("dimen", 0x0d);
        TYPE_BYTES.put("id", 0x0e);
    }

    @Test
    public void everyIdCarriesPackageAndTypeByteAndIsUniqueInItsType() throws Exception {
        Set<String> types = new HashSet<>();
        // styleable is skipped because its fields are attr arrays and indices, not packed ids.
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String name = type.getSimpleName();
            if (name.equals("styleable")) {
                continue;
            }
            types.add(name);
            Integer typeByte = TYPE_BYTES.get(name);
            assertNotNull("unknown resource type " + name, typeByte);
            Set<Integer> seen = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String where = "R." + name + "." + field.getName() + " = 0x" + Integer.toHexString(id);
                // For example, 0x7f0a0003 gives 0x7f here and 0x0a from the next check, the string
                // byte.
                assertEquals(where, 0x7f, id >>> 24);
                assertEquals(where, (int) typeByte, (id >>> 16) & 0xff);
                // seen.add returns false on a repeat, and seen is reset for each type, so
                // different types may share low bits.
                assertTrue(where + " repeats another id", seen.add(id));
            }
        }
        // Set equality fails on a type missing from R as well as on an unlisted one.
        assertEquals(TYPE_BYTES.keySet(), types);
    }

    @Test
    public void everyStyleableIndexPicksItsAttr() throws Exception {
        for (Field field : R.styleable.class.getDeclaredFields()) {
            // Only the index fields, named View_attr, remain after skipping the arrays.
            if (field.getType() == int[].class) {
                continue;
            }
            // A limit of 2 splits ClockTextView_fontname into ClockTextView and fontname, and any
            // later underscores stay in the attr name.
            String[] viewAndAttr = field.getName().split("_", 2);
            int[] attrs = (int[]) R.styleable.class.getField(viewAndAttr[0]).get(null);
            int attr = R.attr.class.getField(viewAndAttr[1]).getInt(null);
            assertEquals("R.styleable." + field.getName(), attr, attrs[field.getInt(null)]);
        }
    }
}
