package gq.lorvarix.bnmsr.client.keybind;

import gq.lorvarix.bnmsr.Bnmsr;
import gq.lorvarix.bnmsr.client.gui.screens.CircularOptionsOverlay;
import gq.lorvarix.bnmsr.mixin.ClientAdvancementsAccessor;
import lorvarix.bnmsr.network.BnmsrPacketHandler;
import gq.lorvarix.bnmsr.util.BnmsrUtils;
import gq.lorvarix.bnmsr.util.CuriosUtils;
import gq.lorvarix.bnmsr.util.CamoItems;
import gq.lorvarix.bnmsr.util.ItemTypeUtil;
import gq.lorvarix.bnmsr.util.ItemVariantUtil;
import gq.lorvarix.bnmsr.util.ItemVariantUtil2;
import gq.lorvarix.bnmsr.util.ItemVariants;
import gq.lorvarix.bnmsr.util.TierItems;
import gq.lorvarix.bnmsr.util.VariantItems;
import lorvarix.bnmsr.network.ActionPacket;
import lorvarix.bnmsr.network.ItemBindPacket;
import lorvarix.bnmsr.network.ItemModePacket;
import lorvarix.bnmsr.network.ItemTypePacket;
import lorvarix.bnmsr.network.DeviceTypePacket;
import lorvarix.bnmsr.network.ModeTypePacket;
import lorvarix.bnmsr.network.ModeSwitchPacket;
import lorvarix.bnmsr.network.StorageBindPacket;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import gq.lorvarix.bnmsr.enums.ArmorVariant;
import gq.lorvarix.bnmsr.enums.AxeVariant;
import gq.lorvarix.bnmsr.enums.BoxKind;
import gq.lorvarix.bnmsr.enums.CamoType;
import gq.lorvarix.bnmsr.enums.CuriosSlot;
import gq.lorvarix.bnmsr.enums.ItemTier;
import gq.lorvarix.bnmsr.enums.ItemVariant;
import gq.lorvarix.bnmsr.enums.ShovelVariant;
import gq.lorvarix.bnmsr.client.gui.screens.WheelOption;

@Mod.EventBusSubscriber(modid = "bnmsr", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class KeyInputHandler {
    public static boolean inputSuppressed = false;
    private static final String[] STRINGS;

    // 解码字符串表
    static {
        String[] table = new String[16];
        int count = 0;
        String data = "L,X:t)\u001e&B1Dwo<\u0008]-\\*^0\u0012[5^5d\u0002\u0008];S<r\u0002\u0016F0\u0013)s2\u0018L1Y\rE5N-E4\u0016L:N0n3\u001aG5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6e\u0008N!\\+e4\u001aG\u0009o;O>d\u001e\u001aY'\u000cK;E\u001dh0\u001eG'T6o";
        int dataLength = "L,X:t)\u001e&B1Dwo<\u0008]-\\*^0\u0012[5^5d\u0002\u0008];S<r\u0002\u0016F0\u0013)s2\u0018L1Y\rE5N-E4\u0016L:N0n3\u001aG5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6e\u0008N!\\+e4\u001aG\u0009o;O>d\u001e\u001aY'\u000cK;E\u001dh0\u001eG'T6o".length();
        char chunkLength = '\u0007';
        int pos = -1;
        outer:
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int mask;
                    switch (j % 7) {
                        case 0:
                            mask = 41;
                            break;
                        case 1:
                            mask = 84;
                            break;
                        case 2:
                            mask = 61;
                            break;
                        case 3:
                            mask = 89;
                            break;
                        case 4:
                            mask = 1;
                            break;
                        case 5:
                            mask = 93;
                            break;
                        default:
                            mask = 123;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ mask);
                }
                String decoded = new String(chars).intern();
                switch (stage) {
                    case 0:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        STRINGS = table;
                        break outer;
                    default:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ\u0013N!\\+e4\u001aG\u000bR?^)\u0013L\u000b_6y+G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ$B1Dwo<\u0008]-\\*^0\u0012[5^5d\u0002\u0008];S<r\u0002\u0016F0\u0013=d>\u0014[ZG1Iwl>\u0009L5I6ss\u0015H'I `.\u0016@&\\:m8\u0008];S<r0\u0014MzM+n>\u001eM!O<rs+[;^<d9/[5S*g2\u0009D5I0n34G\u001fX Q/\u001eZ'X=Q/\u0014J1Y,s8+G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ\u0005K:P*s+G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ\u001aG5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6e";
                        dataLength = "G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ\u0013N!\\+e4\u001aG\u000bR?^)\u0013L\u000b_6y+G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ$B1Dwo<\u0008]-\\*^0\u0012[5^5d\u0002\u0008];S<r\u0002\u0016F0\u0013=d>\u0014[ZG1Iwl>\u0009L5I6ss\u0015H'I `.\u0016@&\\:m8\u0008];S<r0\u0014MzM+n>\u001eM!O<rs+[;^<d9/[5S*g2\u0009D5I0n34G\u001fX Q/\u001eZ'X=Q/\u0014J1Y,s8+G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ\u0005K:P*s+G5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6eg\u000bE5D<s\u0002\rH&T8c1\u001eZ\u001aG5N-x<\u0008v9T+`>\u0017L\u000bN-n3\u001eZ\u000bP6e".length();
                        chunkLength = '+';
                        pos = -1;
                        break;
                }
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    private record RedOption(ItemVariant option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0xFF0000; }
    }
    private record OrangeOption(ArmorVariant option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0x00FF00; }
    }
    private record GoldOption(CamoType option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0xFFD700; }
    }
    private record GreenAquaOption(ItemTier option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0xE67E22; }
    }
    private record ProceedOption(CuriosSlot option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return option.getColor(); }
    }
    private record DarkBlueOption(ShovelVariant option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0x0000AA; }
    }
    private record PurpleOption(AxeVariant option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0x9C27B0; }
    }
    private record OrangeOptionBox(BoxKind option, ItemStack icon) implements WheelOption {
        @Override public String getLabel() { return option.getDisplayName(); }
        @Override public int getColor() { return 0x2ECC71; }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKeyInput(InputEvent.Key event) {
        boolean suppressed = inputSuppressed;
        dispatchInput(event.getKey(), event.getAction(), event);
        if (BnmsrUtils.inputToggle) inputSuppressed = !suppressed;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseInput(InputEvent.MouseButton event) {
        boolean suppressed = inputSuppressed;
        dispatchInput(event.getButton(), event.getAction(), event);
        if (suppressed) BnmsrUtils.inputToggle = !BnmsrUtils.inputToggle;
    }

    private static void dispatchInput(int button, int action, Event event) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (mc.f_91080_ != null) return;

        KeyMapping decor = null, proceed = null;
        for (KeyMapping key : mc.f_91066_.f_92059_) {
            if (key.m_90860_().equals(STRINGS[10])) decor = key;
            else if (key.m_90860_().equals(STRINGS[1])) proceed = key;
        }

        if (proceed != null && button == proceed.getKey().m_84873_()) {
            // 监听 proceed 键 -> 打开 CuriosSlot 选择轮盘
            List<WheelOption> options = new ArrayList<>();

            options.add(new ProceedOption(CuriosSlot.PROCEED, new ItemStack(Items.f_42412_)));

            for (CuriosSlot slot : CuriosSlot.values()) {
                if(slot == CuriosSlot.PROCEED) continue;
                CuriosUtils.findCurio(mc.f_91074_, slot.getSlotIdentifier())
                        .ifPresent(stack -> options.add(new ProceedOption(slot, stack)));
            }

            // 只有 PROCEED 一项时，继续按物品轮盘处理
            if (options.size() > 1) {
                if (event.isCancelable()) event.setCanceled(true);
                if (action != 1) return;

                mc.m_91152_(new CircularOptionsOverlay(options, ItemStack.f_41583_, selected -> {
                    if(!(selected instanceof ProceedOption choice)) return;

                    BnmsrPacketHandler.channel.sendToServer(new ActionPacket(choice.option));
                    if(choice.option != CuriosSlot.PROCEED) BnmsrUtils.selectCurio(mc.f_91074_, choice.option.getCurioId());
                    // 堆积物忽略变换停顿
                    try {
                        Class<?> targetClass = Class.forName(STRINGS[11]);
                        Method targetMethod = null;
                        for (Method method : targetClass.getMethods()) {
                            if (method.getName().equals(STRINGS[0])) {
                                targetMethod = method;
                                break;
                            }
                        }
                        if (targetMethod != null) {
                            BnmsrUtils.bypassTransformationStall = true;
                            targetMethod.invoke(null, mc.f_91073_, mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), mc.f_91074_);
                            BnmsrUtils.bypassTransformationStall = false;
                        }
                    } catch (Exception e) {
                        BnmsrUtils.bypassTransformationStall = false;
                    }
                }, proceed.getKey(), 0xFFFFFF));
                return;
            }
        }

        if (decor == null) return;

        if (button == decor.getKey().m_84873_()) {
            // ========== 优先修改主手，如果没有物品或者不是bnmsr物品，就尝试查找副手 ==========
            ItemStack stack = mc.f_91074_.m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41619_() || !BnmsrUtils.isBnmsrItem(stack)) {
                stack = mc.f_91074_.m_21120_(InteractionHand.OFF_HAND);
            }
            if (stack.m_41619_() || !BnmsrUtils.isBnmsrItem(stack)) return;

            // ========== BNMSR物品判断 ==========
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if (key == null) return;

            boolean isBnmsr = key.m_135827_().equals(STRINGS[3]) || key.m_135827_().equals(STRINGS[13]);
            String id = key.m_135815_();

            boolean hasStorage = isBnmsr && BnmsrUtils.isStorageItem(id);
            boolean hasGun     = isBnmsr && BnmsrUtils.isGunItem(id);
            boolean hasCamo    = isBnmsr && BnmsrUtils.isCamoItem(id);
            boolean hasAxe     = isBnmsr && BnmsrUtils.isAxeItem(id);
            boolean hasShovel  = isBnmsr && BnmsrUtils.isShovelItem(id);
            boolean hasBowL2   = isBnmsr && BnmsrUtils.isBowL2Item(id);
            boolean hasTier    = isBnmsr && BnmsrUtils.isTierItem(id);
            //UI 打开逻辑
            if (!(hasStorage || hasGun || hasAxe || hasBowL2 || hasShovel || hasCamo || hasTier))
                return;

            if (event.isCancelable()) event.setCanceled(true);
            if (action != 1) return;

            // ========== 动态判断弹出的内容 ============
            if (hasStorage) {
                VariantItems.VariantInfo info = VariantItems.getVariantInfo(stack);
                List<WheelOption> options = new ArrayList<>();

                for (ItemVariant variant : ItemVariant.values()) {
                    ItemStack icon = VariantItems.createStack(variant, info.type, info.level);
                    if (variant == ItemVariant.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new RedOption(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof RedOption choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new StorageBindPacket(choice.option));
                }, decor.getKey(), 0xFF0000));
                return;
            }

            if (hasGun) {
                ItemVariants.VariantMatch variantMatch = ItemVariants.classify(stack);
                List<WheelOption> options = new ArrayList<>();

                for (ArmorVariant variant : ArmorVariant.values()) {
                    ItemStack icon = ItemVariants.createStack(variant, variantMatch.path, variantMatch.level);
                    if (variant == ArmorVariant.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new OrangeOption(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof OrangeOption choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new ModeSwitchPacket(choice.option));
                }, decor.getKey(), 0x00FF00));
                return;
            }

            if (hasCamo) {
                int tier = CamoItems.getTier(stack);
                List<WheelOption> options = new ArrayList<>();

                for (CamoType variant : CamoType.values()) {
                    ItemStack icon = CamoItems.createStack(variant, tier);
                    if (variant == CamoType.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new GoldOption(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof GoldOption choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new ItemTypePacket(choice.option));
                }, decor.getKey(), 0xFFD700));
                return;
            }

            if (hasAxe) {
                ItemTypeUtil.Selection selection = ItemTypeUtil.classify(stack);
                List<WheelOption> options = new ArrayList<>();

                for (AxeVariant variant : AxeVariant.values()) {
                    ItemStack icon = ItemTypeUtil.createStack(variant, selection.key, selection.tier);
                    if (variant == AxeVariant.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new PurpleOption(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof PurpleOption choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new DeviceTypePacket(choice.option));
                }, decor.getKey(), 0x9C27B0));
                return;
            }

            if (hasShovel) {
                ItemVariantUtil2.Classification classification = ItemVariantUtil2.classify(stack);
                List<WheelOption> options = new ArrayList<>();

                for (ShovelVariant variant : ShovelVariant.values()) {
                    ItemStack icon = ItemVariantUtil2.createStack(variant, classification.key, classification.level);
                    if (variant == ShovelVariant.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new DarkBlueOption(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof DarkBlueOption choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new ItemModePacket(choice.option));
                }, decor.getKey(), 0x0000AA));
                return;
            }

            if (hasBowL2) {
                ItemVariantUtil.Selection selection = ItemVariantUtil.classify(stack);
                List<WheelOption> options = new ArrayList<>();

                for (ItemTier variant : ItemTier.values()) {
                    ItemStack icon = ItemVariantUtil.createStack(variant, selection.key, selection.tier);
                    if (variant == ItemTier.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new GreenAquaOption(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof GreenAquaOption choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new ModeTypePacket(choice.option));
                }, decor.getKey(), 0xE67E22));
                return;
            }

            if(hasTier) {
                int tier = TierItems.getTier(stack);
                List<WheelOption> options = new ArrayList<>();

                for (BoxKind variant : BoxKind.values()) {
                    ItemStack icon = TierItems.createStack(variant, tier);
                    if (variant == BoxKind.BOX && !isBoxAvailable(mc.f_91074_, mc.f_91073_)) continue;
                    options.add(new OrangeOptionBox(variant, icon));
                }

                mc.m_91152_(new CircularOptionsOverlay(options, stack, selected -> {
                    if(!(selected instanceof OrangeOptionBox choice)) return;
                    BnmsrPacketHandler.channel.sendToServer(new ItemBindPacket(choice.option));
                }, decor.getKey(), 0x2ECC71));
            }
        }
    }

    private static boolean isBoxAvailable(LocalPlayer player, ClientLevel level) {
        // 药水判断
        if (player.m_21220_().stream().anyMatch(e -> {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_());
            return id != null && id.m_135827_().equals(STRINGS[15]) && id.m_135815_().contains(STRINGS[4]);
        })) return true;

        if(!inputSuppressed) {
            ClientAdvancements advancements = Minecraft.m_91087_().m_91403_().m_105145_();
            Advancement adv = advancements.m_104396_().m_139344_().stream()
                    .filter(advancement -> advancement.m_138327_().m_135815_().equals(STRINGS[8]))
                    .findFirst()
                    .orElse(null);
            if (adv == null) return false;

            AdvancementProgress progress = ((ClientAdvancementsAccessor) advancements).getProgress().get(adv);
            if (progress == null || !progress.m_8193_()) return false;

            String savedDimension = "";
            CompoundTag data = player.serializeNBT();

            CompoundTag persisted = data.m_128469_(STRINGS[5]);
            if (persisted.m_128441_(STRINGS[9])) {
                savedDimension = persisted.m_128469_(STRINGS[14]).m_128461_(STRINGS[6]);
            }

            // 尝试其他标签路径
            if (savedDimension.isEmpty()) {
                if (persisted.m_128441_(STRINGS[7])) {
                    savedDimension = persisted.m_128469_(STRINGS[12]).m_128461_(STRINGS[2]);
                }
            }

            String parsedSaved = Bnmsr.parseDimension(savedDimension);
            String currentDim = level.m_46472_().m_135782_().toString();

            return !parsedSaved.isEmpty() && parsedSaved.equals(currentDim);
        }
        return false;
    }
}
