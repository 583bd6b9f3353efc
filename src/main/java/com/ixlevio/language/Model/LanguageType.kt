/*
 * Assigns each supported language a numeric code, held in num.
 */
package com.ixlevio.language.Model

enum class LanguageType(val num : Int) {
    English(0),
    Hindi(1),
    Tamil(2),
    Bengali(3),
    Telgu(4),
    Gujrati(6),
    Marathi(5),
    Assamese(7)
}
