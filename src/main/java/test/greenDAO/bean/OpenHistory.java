package test.greenDAO.bean;

/**
 * Entity mapped to table "OPEN_HISTORY". A book whose detail page was opened, with the time of the last visit.
 */
public class OpenHistory {

    private Long id;
    private String name;
    private Long openTime;
    private Long bid;

    public OpenHistory() {
    }

    public OpenHistory(Long id, String name, Long openTime, Long bid) {
        this.id = id;
        this.name = name;
        this.openTime = openTime;
        this.bid = bid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(Long openTime) {
        this.openTime = openTime;
    }

    public Long getBid() {
        return bid;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }
}
