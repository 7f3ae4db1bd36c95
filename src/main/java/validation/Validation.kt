package validation

/** 12 digits, the first 2-9. */
fun isValidAadhaar(aadhaar: String): Boolean = Regex("^[2-9][0-9]{11}$").matches(aadhaar)

/** Five letters, four digits, one letter (e.g. ABCDE1234F). */
fun isValidPan(pan: String): Boolean = Regex("^[A-Z]{5}[0-9]{4}[A-Z]$").matches(pan)
