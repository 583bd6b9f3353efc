package app.taltazo.inject

class HashCodeStub {
    /**
     * Identity hash, matching the identity equals, so a TaltaZo holding one can be hashed.
     */
    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }
}
