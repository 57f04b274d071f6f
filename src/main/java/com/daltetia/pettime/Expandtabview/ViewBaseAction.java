package com.daltetia.pettime.Expandtabview;

/**
 * @description 展开菜单的动作接口
 */
public interface ViewBaseAction 
{
	/**
	 * Implementers make the expandable menu visible here, and hide() is its counterpart.
	 */
	public abstract void show(); //显示
	public abstract void hide(); //隐藏
}
