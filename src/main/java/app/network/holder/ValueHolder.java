package app.network.holder;

public class ValueHolder {
    // This class is to hold the value any object


    public Object value;

    /**
     * The key is ignored by both constructors; value stays null here.
     */
    public ValueHolder(String key) {

    }

    public ValueHolder(String key, Object value) {
        this.value = value;
    }
}
