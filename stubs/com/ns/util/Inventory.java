// Part of the stand-in for the Google Play billing helper (see IabHelper): what the user owns,
// which with the stand-in is always nothing.
package com.ns.util;

public class Inventory {
}
