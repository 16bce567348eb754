/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talrovo.utils;

public class EditTextUtil {
}
