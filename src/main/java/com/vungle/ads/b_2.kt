/*
 * Declares an empty singleton object with no members or state.
 */
package com.vungle.ads

object b_2
