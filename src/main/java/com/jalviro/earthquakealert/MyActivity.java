/*
 * Declares an empty class with no members or behaviour.
 */
package com.jalviro.earthquakealert;

public class MyActivity {
}
