/*
 * Holds one search row: a key, a value and an is_history flag, each with a getter and a setter.
 * The flag is a Boolean, so a row may hold true, false or null, and getIs_history needs a null
 * check before unboxing. The four-argument constructor sets the fields in declaration order.
 */
package test.greenDAO.bean;

/**
 * Entity mapped to table "SEARCH_HISTORY". A search word the user entered (is_history) or a suggestion row.
 */
public class SearchHistory {

    private Long id;
    private String key;
    private String value;
    private Boolean is_history;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String key, String value, Boolean is_history) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.is_history = is_history;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Boolean getIs_history() {
        return is_history;
    }

    public void setIs_history(Boolean is_history) {
        this.is_history = is_history;
    }
}
