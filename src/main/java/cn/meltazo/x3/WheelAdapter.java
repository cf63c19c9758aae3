package cn.meltazo.x3;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	
	/** 
	 *  表盘数量
	 */
    public int getItemsCount();
    
    /** 
	 * 获取某项
	 */
    public String getItem(int index);
    
    /** 
	 * 最大长度
	 */
    public int getMaximumLength();
}
