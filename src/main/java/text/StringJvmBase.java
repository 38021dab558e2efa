/*
 * Empty package-private class with no fields, methods or constructors.
 */
package text;

class StringJvmBase {
}
