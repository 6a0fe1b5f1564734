/*
 * fillAdData walks the AdData's class chain up to Object and asks findField for a source field of
 * each instance field's name, searching the source's whole class chain. A value is copied only
 * when both declared types are identical, so a widened or boxed type is skipped.
 */
package ads.csj.mediation;

import ads.mediation.sdk.core.ad.base.AdData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Reads an SDK object's fields by name and copies them into an AdData.
 */
public class ReflectHelper {

  /**
   * Looks the field up on the object's class, then on each superclass.
   */
  public static Field findField(Object obj, String name) throws NoSuchFieldException {
    for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
      try {
        return cls.getDeclaredField(name);
      } catch (NoSuchFieldException e) {
        // go on with the superclass
      }
    }
    // Reached only when no class in the chain, Object included, declares the name.
    throw new NoSuchFieldException(name);
  }

  /**
   * Copies each field of the AdData that the source holds under the same name and type.
   */
  public static void fillAdData(Object source, AdData adData) throws IllegalAccessException {
    if (source == null) {
      // A null source copies nothing and leaves the AdData as it was built.
      return;
    }
    for (Class<?> cls = adData.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
      for (Field target : cls.getDeclaredFields()) {
        if (Modifier.isStatic(target.getModifiers())) {
          continue;
        }
        Field field;
        try {
          field = findField(source, target.getName());
        } catch (NoSuchFieldException e) {
          continue;
        }
        if (field.getType() == target.getType()) {
          field.setAccessible(true);
          target.setAccessible(true);
          target.set(adData, field.get(source));
        }
      }
    }
  }
}
