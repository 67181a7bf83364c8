/*
 * Holds a card image recognition result: card side, type, face, direction, image id and quality, a
 * code and its description, and a list of recognized fields. Each field carries a name, text
 * content and a box given by X, Y, Width and Height. Plain getters and setters fill and read the
 * values. isSuccess narrows the base response's success check to results that actually contain
 * fields.
 */
package com.zenrenix.sdk;

import com.zenrenix.model.BaseResponse;

import java.util.List;

public class CGBean extends BaseResponse  {

    private String CardSide;
    private String CardType;
    private int Code;
    private String Describe;
    private String Direction;
    private String Face;
    private String ImageID;
    /**
     * Typed as Object, so any value shape can be held here.
     */
    private Object ImageQuality;
    private List<FieldListBean> FieldList;

    public String getCardSide() {
        return CardSide;
    }

    public String getCardType() {
        return CardType;
    }

    public int getCode() {
        return Code;
    }

    public String getDescribe() {
        return Describe;
    }

    public String getDirection() {
        return Direction;
    }

    public String getFace() {
        return Face;
    }

    public String getImageID() {
        return ImageID;
    }

    public Object getImageQuality() {
        return ImageQuality;
    }

    public List<FieldListBean> getFieldList() {
        return FieldList;
    }

    public void setCardSide(String CardSide) {
        this.CardSide = CardSide;
    }

    public void setCardType(String CardType) {
        this.CardType = CardType;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public void setDirection(String Direction) {
        this.Direction = Direction;
    }

    public void setFace(String Face) {
        this.Face = Face;
    }

    public void setImageID(String ImageID) {
        this.ImageID = ImageID;
    }

    public void setImageQuality(Object ImageQuality) {
        this.ImageQuality = ImageQuality;
    }

    public void setFieldList(List<FieldListBean> FieldList) {
        this.FieldList = FieldList;
    }

    /**
     * Returns true only when the base response reports success, Code is 0, and FieldList is
     * non-null and non-empty. For example, Code 0 with an empty list gives false, and so does Code
     * 3 with two fields.
     */
    @Override
    public boolean isSuccess() {
        if (super.isSuccess()){
            if (Code==0){
                if (FieldList != null){
                    if (!FieldList.isEmpty()){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * One recognized field: its name, its content text, and its box at (X, Y) with Width and
     * Height.
     */
    public static class FieldListBean {

        private String Content;
        private int Height;
        private String Name;
        private int Width;
        private int X;
        private int Y;

        public String getContent() {
            return Content;
        }

        public int getHeight() {
            return Height;
        }

        public String getName() {
            return Name;
        }

        public int getWidth() {
            return Width;
        }

        public int getX() {
            return X;
        }

        public int getY() {
            return Y;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setHeight(int Height) {
            this.Height = Height;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setWidth(int Width) {
            this.Width = Width;
        }

        public void setX(int X) {
            this.X = X;
        }

        public void setY(int Y) {
            this.Y = Y;
        }
    }

}
