package marks

/** The ids of the items a list currently shows on screen. */
class MarkedItems {
    @JvmField
    val ids: MutableSet<String> = linkedSetOf()
}
