/*
 * Holds only a static table of twelve int values, exposed as attrs.
 */
package ripple;

public abstract class RippleAttrs {

  public static final int[] attrs = new int[]{2130903903, 2130903904, 2130903905, 2130903906, 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913, 2130903914};
}
