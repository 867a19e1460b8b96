/*
 * Holds one category name, with the empty constructor, getter and setter that bean-style mappers
 * such as Firebase's getValue need.
 */
package soft.icon.lnd3;

public class FirebCategoriesList {
    String Category;

    public FirebCategoriesList(String category) {
        Category = category;
    }

    public FirebCategoriesList() {
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }
}
