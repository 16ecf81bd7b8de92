// Part of the stand-in for the Google Play billing helper (see IabHelper): a completed purchase,
// which the stand-in never makes.
package com.ns.util;

public class Purchase {
}
