/*
 * Holds one shelf row as plain fields, each with a getter and a setter and no logic between them.
 * The no-argument constructor leaves every field null; the long constructor sets all 29 fields
 * from its arguments in declaration order. Every field is a String or a boxed type, so each may be
 * null. A caller that unboxes getProgress, getIsLocalBook or any other boxed getter on an unset
 * row gets a NullPointerException.
 */
package test.greenDAO.bean;

/**
 * Entity mapped to table "BOOK_SHELF". A book on the shelf: an online book or a local TXT file, with the reading position.
 */
public class BookShelf {

    private Long id;
    private Long bookid;
    private String bookname;
    private String author;
    private String cover;
    /**
     * chapterid and lastReadChapteridName are stored side by side with no link kept between them,
     * and progress beside them has no range enforced here.
     */
    private Long chapterid;
    private String lastReadChapteridName;
    private Integer progress;
    /**
     * lastReaderTime, addShelfTime, set_top_time and last_update_chapter_time are plain Long
     * values; this class fixes no unit or clock for them and does not compare them.
     */
    private Long lastReaderTime;
    private Long addShelfTime;
    private Long lastUpdateChatperId;
    private String lastUpdateChatperName;
    /**
     * isLocalBook is a Boolean, so a row can hold true, false or null, and nothing here keeps it
     * consistent with filePath.
     */
    private Boolean isLocalBook;
    private String filePath;
    /**
     * update is also a Boolean, null until it is set.
     */
    private Boolean update;
    private String intro;
    private String uid;
    private String category1;
    private String category1_name;
    private String category2;
    private String category2_name;
    private String comefrom;
    /**
     * data_type, ad_type and priority are Integers with no allowed values checked here.
     */
    private Integer data_type;
    private String ad_url;
    private Integer ad_type;
    private Long set_top_time;
    private Integer priority;
    private Long last_update_chapter_time;
    private String book_status;

    public BookShelf() {
    }

    /**
     * Arguments are assigned by position, so callers must pass them in exactly the declared order;
     * neighbouring arguments of the same type, such as category1 and category1_name or ad_url and
     * ad_type's neighbours, can be swapped without any compile error.
     */
    public BookShelf(Long id, Long bookid, String bookname, String author, String cover, Long chapterid, String lastReadChapteridName, Integer progress, Long lastReaderTime, Long addShelfTime, Long lastUpdateChatperId, String lastUpdateChatperName, Boolean isLocalBook, String filePath, Boolean update, String intro, String uid, String category1, String category1_name, String category2, String category2_name, String comefrom, Integer data_type, String ad_url, Integer ad_type, Long set_top_time, Integer priority, Long last_update_chapter_time, String book_status) {
        this.id = id;
        this.bookid = bookid;
        this.bookname = bookname;
        this.author = author;
        this.cover = cover;
        this.chapterid = chapterid;
        this.lastReadChapteridName = lastReadChapteridName;
        this.progress = progress;
        this.lastReaderTime = lastReaderTime;
        this.addShelfTime = addShelfTime;
        this.lastUpdateChatperId = lastUpdateChatperId;
        this.lastUpdateChatperName = lastUpdateChatperName;
        this.isLocalBook = isLocalBook;
        this.filePath = filePath;
        this.update = update;
        this.intro = intro;
        this.uid = uid;
        this.category1 = category1;
        this.category1_name = category1_name;
        this.category2 = category2;
        this.category2_name = category2_name;
        this.comefrom = comefrom;
        this.data_type = data_type;
        this.ad_url = ad_url;
        this.ad_type = ad_type;
        this.set_top_time = set_top_time;
        this.priority = priority;
        this.last_update_chapter_time = last_update_chapter_time;
        this.book_status = book_status;
    }

    public Long getId() {
        return id;
    }

    /**
     * Setters store the value as given with no check; passing null clears the field.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getBookid() {
        return bookid;
    }

    public void setBookid(Long bookid) {
        this.bookid = bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getChapterid() {
        return chapterid;
    }

    public void setChapterid(Long chapterid) {
        this.chapterid = chapterid;
    }

    public String getLastReadChapteridName() {
        return lastReadChapteridName;
    }

    public void setLastReadChapteridName(String lastReadChapteridName) {
        this.lastReadChapteridName = lastReadChapteridName;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Long getLastReaderTime() {
        return lastReaderTime;
    }

    public void setLastReaderTime(Long lastReaderTime) {
        this.lastReaderTime = lastReaderTime;
    }

    public Long getAddShelfTime() {
        return addShelfTime;
    }

    public void setAddShelfTime(Long addShelfTime) {
        this.addShelfTime = addShelfTime;
    }

    public Long getLastUpdateChatperId() {
        return lastUpdateChatperId;
    }

    public void setLastUpdateChatperId(Long lastUpdateChatperId) {
        this.lastUpdateChatperId = lastUpdateChatperId;
    }

    public String getLastUpdateChatperName() {
        return lastUpdateChatperName;
    }

    public void setLastUpdateChatperName(String lastUpdateChatperName) {
        this.lastUpdateChatperName = lastUpdateChatperName;
    }

    /**
     * Named after the field rather than isLocalBook; returns the Boolean as stored, possibly null.
     */
    public Boolean getIsLocalBook() {
        return isLocalBook;
    }

    public void setIsLocalBook(Boolean isLocalBook) {
        this.isLocalBook = isLocalBook;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns the stored Boolean, which is null on a row built with the no-argument constructor
     * until setUpdate is called.
     */
    public Boolean getUpdate() {
        return update;
    }

    public void setUpdate(Boolean update) {
        this.update = update;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCategory1() {
        return category1;
    }

    public void setCategory1(String category1) {
        this.category1 = category1;
    }

    public String getCategory1_name() {
        return category1_name;
    }

    public void setCategory1_name(String category1_name) {
        this.category1_name = category1_name;
    }

    public String getCategory2() {
        return category2;
    }

    public void setCategory2(String category2) {
        this.category2 = category2;
    }

    public String getCategory2_name() {
        return category2_name;
    }

    public void setCategory2_name(String category2_name) {
        this.category2_name = category2_name;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    /**
     * Returns the stored Integer as is; an unset row gives null, not 0.
     */
    public Integer getData_type() {
        return data_type;
    }

    public void setData_type(Integer data_type) {
        this.data_type = data_type;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public Integer getAd_type() {
        return ad_type;
    }

    public void setAd_type(Integer ad_type) {
        this.ad_type = ad_type;
    }

    public Long getSet_top_time() {
        return set_top_time;
    }

    public void setSet_top_time(Long set_top_time) {
        this.set_top_time = set_top_time;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Long getLast_update_chapter_time() {
        return last_update_chapter_time;
    }

    public void setLast_update_chapter_time(Long last_update_chapter_time) {
        this.last_update_chapter_time = last_update_chapter_time;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }
}
