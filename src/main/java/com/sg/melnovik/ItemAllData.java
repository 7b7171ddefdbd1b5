/*
 * Holds one item template: the id Item.addItem matches on, the sprite mode, the pickup effect id
 * and the item type, plus the size and speeds kept by DataInterface.
 */
package com.sg.melnovik;

public class ItemAllData extends DataInterface {

	private byte itemId;
	private byte itemMode;
	private byte itemModeEnd;
	private byte itemType;

	public ItemAllData() {

	}

	public ItemAllData(int _itemId, int _itemMode, int _itemModeEnd,
			int _itemType, int _itemW, int _itemH, int _itemSpeedX,
			int _itemSpeedY) {
		// Position is fixed at 0, 0, so addItem's spawn point alone places the item; id, mode,
		// effect, type and speeds are narrowed to byte and wrap outside -128..127.
		super(0, 0, _itemW, _itemH, (byte) _itemSpeedX, (byte) _itemSpeedY);

		itemId = (byte) _itemId;
		itemMode = (byte) _itemMode;
		itemModeEnd = (byte) _itemModeEnd;
		itemType = (byte) _itemType;
	}

	public void setItemId(byte _itemId) {
		itemId = _itemId;
	}

	public byte getItemId() {
		return itemId;
	}

	public void setItemMode(byte _itemMode) {
		itemMode = _itemMode;
	}

	public byte getItemMode() {
		return itemMode;
	}

	public void setItemModeEnd(byte _itemModeEnd) {
		itemModeEnd = _itemModeEnd;
	}

	public byte getItemModeEnd() {
		return itemModeEnd;
	}

	public void setItemType(byte _itemType) {
		itemType = _itemType;
	}

	public byte getItemType() {
		return itemType;
	}
}
