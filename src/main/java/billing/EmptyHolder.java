/*
 * Declares a final class with no members, fields or behavior.
 */
package billing;

public final class EmptyHolder {
}
