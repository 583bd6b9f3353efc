package app.taltazo.inject

class HashCodeStub {
    /**
     * hashCode always throws, so instances cannot be keys in hash maps or members of hash sets.
     */
    override fun hashCode(): Int {
        throw NullPointerException()
    }
}
