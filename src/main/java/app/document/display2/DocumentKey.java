/*
 * Holds no state: the constructor takes a key string and discards it.
 */
package app.document.display2;

public class DocumentKey {

    public DocumentKey(String documentKey){

    }
}
