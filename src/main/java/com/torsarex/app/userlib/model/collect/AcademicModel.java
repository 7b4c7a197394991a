/*
 * Holds one page of BookSubListBean entries, with the paging part inherited from BasePageModel and
 * the entries in bookSubList. Every bean field is a plain value with a getter and setter and no
 * checks, so any parsing, formatting or defaulting is left to the code that reads it. Strings left
 * unset read as null, while the one int field, isDianZan, reads as 0.
 */
package com.torsarex.app.userlib.model.collect;

import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.model.BasePageModel;
import java.io.Serializable;
import java.util.List;

public class AcademicModel extends BasePageModel implements Serializable {

    /**
     * Null until set; the setter keeps the caller's list reference, so edits made to that list
     * after setting show through the getter.
     */
    private List<BookSubListBean> bookSubList;

    public List<BookSubListBean> getBookSubList() {
        return bookSubList;
    }

    public void setBookSubList(List<BookSubListBean> bookSubList) {
        this.bookSubList = bookSubList;
    }

    /**
     * Static nested, so entries can be created on their own without an outer AcademicModel.
     */
    public static class BookSubListBean extends BaseModel implements Serializable {

        private String author;
        private String cover;
        /**
         * The date stays as the text it was given; no parsing or time zone handling happens in
         * this bean.
         */
        private String createDate;
        /**
         * Kept as a String, not a boolean, so whatever value is stored comes back unchanged;
         * nothing here interprets it.
         */
        private String deleted;
        /**
         * Stored as text; a caller doing arithmetic on it must parse it first and handle null or
         * non-digit values.
         */
        private String endPage;
        private String fileName;
        private String filePath;
        private String image;
        private String imagew;
        /**
         * The only int field of the bean, so unlike the strings it is never null and reads as 0
         * when never set.
         */
        private int isDianZan;
        private String nian;
        private String noteflag;
        private String pdfFile;
        /**
         * pdfSize and pdfSizeStr are set independently; nothing here keeps the text form in step
         * with the raw value.
         */
        private String pdfSize;
        private String pdfSizeStr;
        private String qi;
        private String rsid;
        private String title;
        private String type;
        private String typename;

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getDeleted() {
            return deleted;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public String getEndPage() {
            return endPage;
        }

        public void setEndPage(String endPage) {
            this.endPage = endPage;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImagew() {
            return imagew;
        }

        public void setImagew(String imagew) {
            this.imagew = imagew;
        }

        public int getIsDianZan() {
            return isDianZan;
        }

        public void setIsDianZan(int isDianZan) {
            this.isDianZan = isDianZan;
        }

        public String getNian() {
            return nian;
        }

        public void setNian(String nian) {
            this.nian = nian;
        }

        public String getNoteflag() {
            return noteflag;
        }

        public void setNoteflag(String noteflag) {
            this.noteflag = noteflag;
        }

        public String getPdfFile() {
            return pdfFile;
        }

        public void setPdfFile(String pdfFile) {
            this.pdfFile = pdfFile;
        }

        public String getPdfSize() {
            return pdfSize;
        }

        public void setPdfSize(String pdfSize) {
            this.pdfSize = pdfSize;
        }

        public String getPdfSizeStr() {
            return pdfSizeStr;
        }

        public void setPdfSizeStr(String pdfSizeStr) {
            this.pdfSizeStr = pdfSizeStr;
        }

        public String getQi() {
            return qi;
        }

        public void setQi(String qi) {
            this.qi = qi;
        }

        public String getRsid() {
            return rsid;
        }

        public void setRsid(String rsid) {
            this.rsid = rsid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
