/*
 * Pairs a drawable resource id with a string resource id for one list option, as
 * Functions.getListActions builds them, for example option_edit with edit.
 */
package mic.app.gastosdiarios_clasico.models;

/**
 * A list option: its image and its text, both resources.
 */
public class ModelImageText {

    private final int image;
    private final int text;

    public ModelImageText(int image, int text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public int getText() {
        return text;
    }
}
