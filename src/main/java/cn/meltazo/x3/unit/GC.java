/*
 * Keeps the screen size in static fields and scales 720x1280 design pixels onto it; for example, a
 * width of 1080 gives getWidth(100) = 150. Both methods return 0 until the fields are set.
 */
package cn.meltazo.x3.unit;

public class GC
{
	public static int displayWidth;
	public static int displayHeight;
	//该类主要用于全局变量用

	//将宽度转换为手机的宽度
	public static int getWidth(int paramWidth){
		return (int) (displayWidth * paramWidth / 720.0F);
	}
	
	//将高度转化为手机高度
	public static int getHeight(int paramHeight){
		return (int) (displayHeight * paramHeight / 1280.0F);		
	}
	
}
