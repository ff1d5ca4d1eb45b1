/*
 * Declares n as an empty singleton object with no members.
 */
package com.vungle.ads.internal.task

object n
