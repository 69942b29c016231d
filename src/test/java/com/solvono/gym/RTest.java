/*
 * Uses reflection on R's nested classes to check every public int id: its top byte is 0x7f, each
 * type byte belongs to one nested class, and no id repeats.
 */
package com.solvono.gym;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsLieInTheAppPackageWithOneTypeByteEachAndNoRepeats() throws Exception {
    Map<Integer, Class<?>> typeOwners = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        assertEquals(field.toString(), 0x7f, id >>> 24);
        // putIfAbsent returns the earlier owner of this type byte. For 0x7f020001 the type byte is
        // 0x02, so another class using 0x02 fails the next assertion.
        Class<?> owner = typeOwners.putIfAbsent((id >> 16) & 0xff, type);
        assertTrue(field.toString(), owner == null || owner == type);
        assertTrue(field.toString(), ids.add(id));
      }
    }
    // The sizes match only if every nested class added its own type byte. A nested class with no
    // fields adds none and fails this check.
    assertEquals(R.class.getDeclaredClasses().length, typeOwners.size());
  }
}
