/*
 * Author of an API item; its name may be null.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiAuthor(val name: String?)
