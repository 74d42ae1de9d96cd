package br.com.brisavo.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.Objects;

/**
 * Maps this class to the "Notification" class on the Parse backend; fields are read and written by
 * the key constants below, not by Java fields.
 */
@ParseClassName("Notification")
public class Notification extends ParseObject{

    /**
     * These keys must match the column names on the backend; renaming one reads and writes a
     * different column.
     */
    public final static String MESSAGE = "message";
    public final static String LINK = "link";
    public final static String IMAGE = "image";
    public final static String TITLE = "title";

    public String getMessage(){
        return getString(MESSAGE);
    }

    public void setMessage(String message){
        put(MESSAGE, message);
    }

    public String getLink(){
        return getString(LINK);
    }

    public void setLink(String link){
        put(LINK, link);
    }

    public String getImage(){
        return getString(IMAGE);
    }

    public void setImage(String image){
        put(IMAGE, image);
    }

    public String getTitle(){
        return getString(TITLE);
    }

    public void setTitle(String title){
        put(TITLE, title);
    }

    /**
     * Two notifications are equal when their object ids match. An unsaved notification has no id,
     * so it equals only itself; hashCode follows the id, so hash-based collections treat equal
     * notifications as one.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Notification)
            return o == this || (this.getObjectId() != null && this.getObjectId().equals(((Notification) o).getObjectId()));

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getObjectId());
    }

    public static ParseQuery<Notification> getQuery() {
        return ParseQuery.getQuery(Notification.class);
    }

}
