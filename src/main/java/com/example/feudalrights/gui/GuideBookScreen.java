/*
 * Renders a two-pane guide book inside a 340 by 230 window centred on the screen, with a fixed
 * column of categories on the left and a paged text view on the right. Its mutable state is
 * currentCategory, pageIndex and currentPages. loadCategory is the only method that rebuilds the
 * page list, and it resets pageIndex to 0 so the drawing code can index currentPages directly.
 * Drawing (method_25394 with drawCategoryList and drawPageContent) and click handling
 * (method_25402) each recompute the same layout on their own, so hit areas match what is drawn
 * only while both use the same offsets. A click on a category row reloads the pages, and a click
 * on a visible arrow moves pageIndex by one within bounds.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Holds no widgets of its own: every element is painted by hand each frame and hit-tested by
 * coordinates in method_25402.
 */
public class GuideBookScreen extends class_437 {
    /**
     * Window size in pixels. The panel sizes derive from these in method_25394, but method_25402
     * repeats the results as the literals 225 and 185, so changing either value needs both places
     * updated.
     */
    private static final int WINDOW_WIDTH = 340;
    private static final int WINDOW_HEIGHT = 230;

    // Категории
    private enum Category {
        /**
         * Declaration order fixes the list order. Both drawCategoryList and method_25402 walk
         * Category.values() and give the constant with ordinal i the row starting 5 + 20*i pixels
         * below the panel top. For example, ECONOMY (ordinal 5) starts at +105.
         */
        HOME("Основы", class_1802.field_8674),
        AGES("Эпохи", ModItems.DIVINE_REVELATION),
        ESTATE("Владения", ModBlocks.HEARTHSTONE.method_8389()),
        RACES("Расы", ModItems.SOUL_CANDY),
        CLASSES("Классы", ModItems.STEEL_SWORD),
        ECONOMY("Экономика", ModItems.WALLET),
        JUSTICE("Закон", ModItems.SHACKLES),
        WAR("Война", ModItems.SIEGE_HAMMER),
        MAGIC("Магия", ModItems.MAGIC_WAND);

        /**
         * The label is drawn as text in the list, and the icon is wrapped in a fresh class_1799
         * every frame so it can be drawn at 0.8 scale.
         */
        final String name;
        final class_1792 icon;
        Category(String name, class_1792 icon) { this.name=name; this.icon=icon; }
    }

    /**
     * pageIndex stays within 0..currentPages.size()-1 because loadCategory resets it to 0 and the
     * arrow handlers move it only when a neighbouring page exists.
     */
    private Category currentCategory = Category.HOME;
    private int pageIndex = 0;
    /**
     * Refilled in place by loadCategory, and the same list instance is kept for the life of the
     * screen.
     */
    private final List<BookPage> currentPages = new ArrayList<>();

    public GuideBookScreen() {
        super(class_2561.method_43470("Feudal Codex"));
        // Loading HOME here means currentPages is non-empty before the first frame is drawn.
        loadCategory(Category.HOME);
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Не рисуем стандартный черный фон
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Centres the window. With a field_22789 of 500, x = (500 - 340) / 2 = 80. Integer
        // division drops the half pixel when the remainder is odd.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;
        
        // Основное окно
        FeudalTheme.drawWindow(context, x, y, WINDOW_WIDTH, WINDOW_HEIGHT);
        // Centred on field_22789 / 2, which equals x + 170 give or take one pixel of rounding, so
        // the title sits over the middle of the window.
        context.method_25300(this.field_22793, "ФЕОДАЛЬНЫЙ КОДЕКС", this.field_22789/2, y + 10, 0xFFFFD700);

        // 1. Левая панель (Категории) - 90px
        int leftPanelW = 90;
        int leftPanelX = x + 10;
        int leftPanelY = y + 30;
        // 230 - 45 = 185 pixels, leaving 30 above the panels for the title and 15 below them.
        int leftPanelH = WINDOW_HEIGHT - 45;
        
        FeudalTheme.drawWindow(context, leftPanelX, leftPanelY, leftPanelW, leftPanelH);
        drawCategoryList(context, leftPanelX, leftPanelY, mouseX, mouseY);

        // 2. Правая панель (Контент) - Оставшееся место
        int rightPanelX = leftPanelX + leftPanelW + 5;
        // 340 - 90 - 25 = 225. Since the right panel starts at x + 105, its right edge lands at x
        // + 330, mirroring the 10-pixel margin on the left.
        int rightPanelW = WINDOW_WIDTH - leftPanelW - 25;
        int rightPanelH = leftPanelH;
        
        FeudalTheme.drawWindow(context, rightPanelX, leftPanelY, rightPanelW, rightPanelH);
        drawPageContent(context, rightPanelX, leftPanelY, rightPanelW, rightPanelH, mouseX, mouseY);

        // The parent draw runs last, so anything it paints appears over the custom panels.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawCategoryList(class_332 context, int x, int y, int mx, int my) {
        // Rows are 20 pixels apart, but highlights and hit areas are only 18 tall. The 2-pixel gap
        // means two adjacent rows never match the same mouse position. Nine rows use 5 + 9*20 =
        // 185 pixels, exactly the panel height.
        int itemH = 20;
        int currentY = y + 5;

        for (Category cat : Category.values()) {
            boolean isSelected = (cat == currentCategory);
            // Uses the inclusive bounds x+2..x+88 and the row's 18 pixels. method_25402 tests the
            // same rectangle, so the row shown as hovered is the one a click selects.
            boolean isHover = (mx >= x+2 && mx <= x+88 && my >= currentY && my <= currentY + 18);

            // Selection takes priority: a selected row under the mouse keeps its selected fill and
            // outline and gets no hover border.
            if (isSelected) {
                context.method_25294(x+3, currentY, x+87, currentY + 18, 0xFF6B4E32); // Темное дерево
                context.method_49601(x + 2, currentY, 86, 18, 0xFFFFD700); // Золотая рамка
            } else if (isHover) {
                context.method_49601(x + 2, currentY, 86, 18, 0xFF886644);
            }

            // Иконка категории
            context.method_51448().method_22903();
            context.method_51448().method_46416(x + 4, currentY + 1, 0.0F);
            context.method_51448().method_22905(0.8f, 0.8f, 1.0f);
            context.method_51427(new class_1799(cat.icon), 0, 0);
            context.method_51448().method_22909();

            // Текст
            int textColor = isSelected ? 0xFFFFD700 : 0xFFE0D6C8;
            // Text starts at x + 22, to the right of the scaled icon that was translated to x + 4.
            context.method_51433(this.field_22793, cat.name, x + 22, currentY + 5, textColor, false);

            currentY += itemH;
        }
    }

    private void drawPageContent(class_332 context, int x, int y, int w, int h, int mx, int my) {
        // Guards the get below. Every current category adds pages, so this matters only if
        // loadCategory ever produces an empty list.
        if (currentPages.isEmpty()) return;
        // Indexes without a check because loadCategory and the arrow handlers keep pageIndex
        // inside the list.
        BookPage page = currentPages.get(pageIndex);

        // Заголовок страницы
        context.method_51433(this.field_22793, page.title, x + 12, y + 12, 0xFFFFD700, true);
        // A one-pixel rule from y + 22 to y + 23 that spans the panel less 10 pixels on each side,
        // separating the title from the body.
        context.method_25294(x + 10, y + 22, x + w - 10, y + 23, 0xFF5C4033); // Тонкая разделяющая линия

        // Картинка предмета (если есть)
        if (page.icon != null) {
            // Places the icon 26 pixels in from the right edge near the top, level with the title.
            // Pages built with a null icon skip this block.
            context.method_51448().method_22903();
            context.method_51448().method_46416(x + w - 26, y + 6, 0.0F);
            context.method_51427(page.icon, 0, 0);
            context.method_51448().method_22909();
        }

        // Текст с переносом строк
        context.method_51440(this.field_22793, class_2561.method_43470(page.content), 
                x + 12, y + 30, w - 24, 0xFFE0D6C8);

        // Нумерация страниц
        String pageNum = (pageIndex + 1) + " / " + currentPages.size();
        // Shows a one-based position; for example, pageIndex 2 of 6 pages gives "3 / 6".
        context.method_25300(this.field_22793, pageNum, x + w/2, y + h - 18, 0x888888);

        // Кнопки навигации (стрелки)
        // Влево
        if (pageIndex > 0) {
            // Arrow buttons are 25 by 20 and sit 5 pixels above the bottom of the panel. These
            // rectangles are the ones method_25402 hit-tests, so the two must change together.
            boolean hover = mx >= x+10 && mx <= x+35 && my >= y+h-25 && my <= y+h-5;
            FeudalTheme.drawButton(context, this.field_22793, "<<", x + 10, y + h - 25, 25, 20, hover);
        }
        // Вправо
        if (pageIndex < currentPages.size() - 1) {
            // Drawn only when a later page exists, the same condition method_25402 applies, so a
            // hidden arrow never reacts to clicks.
            boolean hover = mx >= x+w-35 && mx <= x+w-10 && my >= y+h-25 && my <= y+h-5;
            FeudalTheme.drawButton(context, this.field_22793, ">>", x + w - 35, y + h - 25, 25, 20, hover);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The layout is recomputed from the current field_22789 and field_22790 rather than
        // stored, so a size change between frames is picked up.
        int x = (this.field_22789 - WINDOW_WIDTH) / 2;
        int y = (this.field_22790 - WINDOW_HEIGHT) / 2;
        
        // Клик по категориям
        int leftPanelX = x + 10;
        int leftPanelY = y + 30;
        int itemH = 20;
        int currentY = leftPanelY + 5;
        // Same walk and same 18-pixel rectangles as drawCategoryList, so row i is hit only when
        // mouseY lies between leftPanelY + 5 + 20*i and that value + 18.
        for (Category cat : Category.values()) {
            if (mouseX >= leftPanelX+2 && mouseX <= leftPanelX + 88 && mouseY >= currentY && mouseY <= currentY + 18) {
                // Clicking the category that is already selected still reloads it, which returns
                // the book to that category's first page.
                loadCategory(cat);
                this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_17481, 1.0F));
                // Returning true consumes the click, so the arrow checks below never see it.
                return true;
            }
            currentY += itemH;
        }

        // Клик по стрелкам
        int rightPanelX = leftPanelX + 90 + 5;
        // These must equal the values method_25394 computes. rightPanelX likewise reproduces x +
        // 10 + 90 + 5.
        int rightPanelW = 225; // 340 - 90 - 25
        int rightPanelH = 185; // WINDOW_HEIGHT - 45

        // Назад
        if (pageIndex > 0 && mouseX >= rightPanelX+10 && mouseX <= rightPanelX+35 && 
            mouseY >= leftPanelY + rightPanelH - 25 && mouseY <= leftPanelY + rightPanelH - 5) {
            // The pageIndex > 0 test in the condition keeps the index from going below zero, and
            // the next frame draws the new page.
            pageIndex--;
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }
        // Вперед
        if (pageIndex < currentPages.size() - 1 && mouseX >= rightPanelX+rightPanelW-35 && mouseX <= rightPanelX+rightPanelW-10 && 
            mouseY >= leftPanelY + rightPanelH - 25 && mouseY <= leftPanelY + rightPanelH - 5) {
            // Bounded by size() - 1, so a click on the last page never moves past it.
            pageIndex++;
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }

        // Clicks outside every area fall through to the parent handler.
        return super.method_25402(mouseX, mouseY, button);
    }

    // --- НАПОЛНЕНИЕ ТЕКСТОМ ---
    private void loadCategory(Category cat) {
        // Selection and index are reset before the list is refilled, so drawing code never sees an
        // index left over from the previous category.
        this.currentCategory = cat;
        this.pageIndex = 0;
        // Clearing first means each category's pages replace the old ones instead of being
        // appended to them.
        this.currentPages.clear();

        // Each case appends its pages in reading order, so the first addPage becomes page 1. The §
        // sequences inside the strings are in-game colour and style codes.
        switch (cat) {
            case HOME:
                // A null icon is allowed here, because drawPageContent draws only icons that are
                // not null.
                addPage("Введение", "Добро пожаловать в §6Feudal Rights§f!\n\nЗдесь ваша безопасность — это не магический приват, а высокие стены, наемные стражники и дипломатия.\n\nМир живет по законам развития. Вы начинаете дикарем в §8Каменном Веке§f. Чтобы использовать железо или строить замки, вам нужно провести свою цивилизацию через века.", null);
                addPage("Горячие клавиши", "§e[J]§f - Меню выбора Класса и Расы.\n§e[K]§f - Древо навыков (Perk Tree).\n§e[M]§f - Карта мира и владений.\n§e[R]§f - Использовать навык класса.\n§e[Z]§f - Использовать навык расы.\n§e[V]§f - Быстрое меню способностей.\n\nСовет: Не забудьте скрафтить этот Кодекс, если потеряете его.", new class_1799(class_1802.field_8251));
                break;
            
            case AGES:
                addPage("Система Эпох", "Ваше Поместье определяет ваш технологический уровень. Все жители вашего региона разделяют этот уровень.\n\n§71. Каменный Век:§f Дерево, Кожа, Камень.\n§a2. Земледелие:§f Мотыги, Костры, Еда.\n§f3. Железный Век:§f Железо, Щиты, Ведра.\n§64. Торговля:§f Золото, Рынок.\n§b5. Стальной Век:§f Алмазы, Стол Зачарования.", new class_1799(class_1802.field_8557));
                addPage("Как перейти в новый век?", "Для эволюции нужно выполнить два условия:\n\n1. §eНакопить Влияние§f: Оно генерируется в Поместье, если стабильность > 80%.\n2. §dИзучить Откровения§f: Это специальные свитки знаний, даруемые богами.\n\nКогда у вас есть нужное Влияние и Свитки, используйте Свиток на Ядре Поместья (ПКМ), чтобы перейти в новую эру.", new class_1799(ModItems.DIVINE_REVELATION));
                addPage("Святилище Предков", "Откровения (Divine Revelation) нельзя найти в шахте. Их можно получить только через веру.\n\n1. Скрафтите §5Святилище Предков§f.\n2. Установите его в безопасном месте.\n3. Оно медленно накапливает §bВеру§f.\n4. Когда накопится 1000 веры, откройте GUI блока и нажмите 'Молиться', чтобы получить свиток.", new class_1799(ModBlocks.SHRINE));
                addPage("Жесткие Ограничения", "Пока вы не достигнете нужной эпохи, мир будет сопротивляться:\n\n- Вы §cне сможете добыть§f Железо, Золото или Алмазы (блок не выпадет).\n- Вы §cне сможете использовать§f железные инструменты или ведра.\n- Портал в Ад не зажжется до Эпохи Огня.\n- Эндер-глаза не работают до Конца Времен.\n\nРазвивайтесь или умрите дикарем!", new class_1799(class_1802.field_8077));
                break;

            case ESTATE:
                addPage("Ядро Поместья", "Это сердце вашего города. Крафт: Камень + Золото + Книга.\nУстановите его, чтобы создать приват 16x16 (один чанк).\n\nВнутри Ядра есть слоты для ресурсов:\n1. §eЗолото (Налог):§f Снимается раз в сутки. Если золота нет — приват удаляется!\n2. §aЕда:§f Потребляется жителями. Повышает Стабильность.\n3. §7Материалы:§f Камень/Железо для авто-ремонта.", new class_1799(ModBlocks.HEARTHSTONE));
                addPage("Стабильность и Влияние", "§2Стабильность§f — здоровье вашего города.\n- Растет, если есть еда и нет врагов.\n- Падает, если город перенаселен или под осадой.\n\nЕсли Стабильность > 80%, город производит §bВлияние§f.\nВлияние тратится на покупку новых чанков (карта [M]) и переход в новые Эпохи.", new class_1799(class_1802.field_8687));
                addPage("Стратегические Ресурсы", "По миру разбросаны §dResource Nodes§f (Жилы).\nЭто коренные породы, которые нельзя сломать.\n\n1. Захватите чанк с жилой в свое Поместье.\n2. Поставьте Сундук прямо на блок жилы.\n3. Наймите 'Рабочего' в меню Поместья.\nКаждое утро в сундуке будут появляться ресурсы (Железо, Золото, Алмазы) бесконечно.", new class_1799(ModBlocks.RESOURCE_NODE));
                addPage("Эпохи и Технологии", "Ваша цивилизация начинает свой путь в §7Каменном Веке§f.\n\nВы физически не сможете добывать железную руду, крафтить редстоун-механизмы или открыть портал в Ад, пока ваше Поместье не перейдет в соответствующую Эпоху развития.", new class_1799(class_1802.field_8557));
                addPage("Смена Эпохи", "Для перехода в новую Эру нужны два ресурса:\n1. Высокий уровень §bВлияния§f.\n2. §6Свитки Откровений§f (редкий лут/награды).\n\nВозьмите Свиток Откровения в руку и нажмите ПКМ по Ядру Поместья. Текущую Эпоху и прогресс свитков можно увидеть в меню Ядра.", new class_1799(ModItems.DIVINE_REVELATION));
                addPage("Команды Владения", "§6/estate name <имя>§f — Переименовать город.\n§6/estate trust <ник>§f — Дать доступ другу (сундуки, двери, строительство).\n§6/estate kick <ник>§f — Удалить из региона.\n§6/estate pledge <лорд>§f — Стать вассалом другого игрока (вы платите ему часть налога, он вас защищает).", new class_1799(class_1802.field_8788));
                break;

            case RACES:
                addPage("Физиология Рас", "Выбор расы меняет ваш **физический размер**, что полностью переворачивает геймплей.\n\nРазмер изменяет ваш хитбокс: гиганты получают преимущество в ближнем бою, но не могут пройти в обычные двери, а маленьким расам легче прятаться.", new class_1799(class_1802.field_8694));
                addPage("Размеры и Хитбоксы", "§bУнатхи§f — истинные гиганты ростом в **3 блока**. Они смотрят на людей сверху вниз, но вынуждены строить высокие арки.\n\n§aДионы и Эльфы§f — выше людей (2+ блока).\n\n§7Дворфы (1.2б)§f и §2Гоблины (1б)§f — крошечные. Они способны с легкостью бегать по шахтам 1x1 и прятаться в высокой траве!", new class_1799(class_1802.field_8575));
                addPage("Человек и Эльф", "§eЧеловек:§f Универсал.\nПассив: +Удача в луте.\nАктив [Z]: §6Харизма§f (Торговцы снижают цены на 20% на 5 мин).\n\n§aЭльф:§f Ловкость.\nПассив: Скорость I, нет урона от падения.\nАктив [Z]: §fПрыжок Ветра§f (Подбрасывает вверх + плавное падение).", new class_1799(class_1802.field_8575));
                addPage("Дворф и Гоблин", "§7Дворф:§f Шахтер.\nПассив: Ночное зрение, Спешка под землей. Медленный на солнце.\nАктив [Z]: §8Каменная Кожа§f (Сопротивление III на 30 сек).\n\n§2Гоблин:§f Вор.\nПассив: Скорость II, может лазать по стенам.\nАктив [Z]: §cАдреналин§f (Ускорение IV + Спешка на 10 сек).", new class_1799(class_1802.field_8403));
                addPage("Диона и Унатх", "§aДиона:§f Растение.\nПассив: Фотосинтез (Еда от солнца). Вода наносит урон.\nАктив [Z]: §2Корни§f (Мгновенное лечение, но обездвиживание).\n\n§bУнатх:§f Ящер.\nПассив: Дыхание под водой, быстрее плавает. Замерзает в снегах.\nАктив [Z]: §cКровь Дракона§f (Регенерация II и Сила I).", new class_1799(class_1802.field_17532));
                addPage("Кованый и Лунари", "§8Кованый:§f Машина.\nПассив: Не нужна еда. Иммунитет к ядам. Тонет (не может плавать). Лечится слитками железа (ПКМ).\nАктив [Z]: §7Авто-Ремонт§f.\n\n§5Лунари:§f Ночной житель.\nПассив: Сила ночью, Слабость днем.\nАктив [Z]: §5Тень§f (Полная невидимость на 15 сек).", new class_1799(class_1802.field_8782));
                break;

            case CLASSES:
                addPage("Классовая система", "Вы получаете опыт класса, выполняя профильные действия. Уровни открывают новые перки в меню §e[K]§f.\n\nАктивные навыки используются на §e[R]§f.\nУльтимативные способности требуют много стамины или маны.", new class_1799(class_1802.field_8287));
                addPage("Воин и Вор", "§cВоин (Warrior):§f\n- Smash: Удар по земле (AOE урон).\n- Shout: Бафф силы союзникам.\n- ULT: Берсерк (Бессмертие, но дикий голод).\n\n§8Вор (Rogue):§f\n- Dash: Рывок вперед.\n- Poison: Отравляет клинок.\n- ULT: Казнь (Мгновенно убивает цели < 25% HP).", new class_1799(ModItems.STEEL_SWORD));
                addPage("Маг и Следопыт", "§bМаг (Mage):§f\nИспользует XP (уровни) как ману.\n- Fireball: Огненный шар.\n- Blink: Телепортация.\n- ULT: Метеор (Огромный взрыв).\n\n§aСледопыт (Ranger):§f\n- Trap: Ставит капкан (замедление + подсветка).\n- ULT: Ливень Стрел (Авто-атака по области).", new class_1799(ModItems.MAGIC_WAND));
                addPage("Мирные Профессии", "§eФермер:§f Feast (Кормит всех вокруг), Рост растений.\n§7Кузнец:§f Repair (Чинит предмет в руке), Шанс скрафтить легендарную вещь.\n§6Шахтер:§f Blast (Взрывает породу), VeinMiner (ломает жилы), Авто-плавка.", new class_1799(class_1802.field_8861));
                break;

            case ECONOMY:
                addPage("Валюта и Кошелек", "Монеты имеют вес. Используйте §6Кошелек§f для хранения.\nКурс обмена:\n1 Золотая = 16 Серебряных\n1 Серебряная = 16 Бронзовых\n\nВ Кошельке есть кнопки 'Внести всё' и 'Снять'. Это экономит место в инвентаре.", new class_1799(ModItems.WALLET));
                addPage("Торговля", "§e1. Рыночный Прилавок:§f\nПоставьте сундук, над ним Прилавок. Положите товар в сундук. ЛКМ по табличке - купить.\n\n§b2. Глобальный Экспорт:§f\nСтол экспорта покупает ресурсы у игроков. Цена §dдинамическая§f: если все продают уголь, он дешевеет. Если никто не продает — дорожает.", new class_1799(ModBlocks.MARKET_STALL));
                addPage("Система Караванов(В разработке...)", "Самый прибыльный, но опасный способ заработка.\n1. Постройте §aТорговый Пост§f.\n2. Положите в него Золотые Слитки.\n3. Нажмите 'Отправить'.\n\nПоявится Мул, который пойдет к ближайшему городу (NPC или игрока). Если вы защитите его и он дойдет — золото удвоится. Если бандиты убьют его — вы потеряете всё.", new class_1799(ModBlocks.TRADE_POST));
                break;

            case JUSTICE:
                addPage("Честь и Закон", "У каждого игрока есть параметр §cЧесть§f.\n- Убийство монстров: +Честь.\n- Убийство игроков/жителей: -Честь.\n\nЕсли Честь < -50, вы становитесь §4Преступником (Outlaw)§f.\nВас атакуют стражники, торговцы не говорят с вами, налог на рынке x2.", new class_1799(ModItems.SHACKLES));
                addPage("Тюремное заключение", "Если Преступник умирает, он не спавнится в кровати.\nОн попадает в §8Тюрьму§f на 5-10 минут реального времени.\nВ тюрьме нельзя ломать блоки и использовать команды. Остается только ждать искупления.", new class_1799(class_2246.field_10576));
                addPage("Охотники за головами", "Используйте §eСвиток Розыска§f (Bounty Scroll).\nОн показывает имя и координаты ближайшего Преступника с наградой за голову.\nУбейте его, чтобы получить его голову и очистить свою карму.", new class_1799(ModItems.BOUNTY_SCROLL));
                break;
            
            case WAR:
                addPage("Объявление Войны", "Вы не можете просто так ломать чужие дома. Нужна Война.\nЛидер может прописать: §c/kingdom war declare <ник>§f.\nЭто стоит много золота. Начинается фаза 'Подготовки' (24 часа), чтобы враг успел построить оборону.", new class_1799(ModItems.SIEGE_HAMMER));
                addPage("Осадные Орудия", "Блоки в чужом привате имеют x10 прочности. Руками ломать долго.\n§cТаран:§f Эффективен против Ворот и Дверей.\n§cТребушет:§f Метает TNT через стены.\n§cПушка:§f Подавляет пехоту и конные войска.\nСтройте вручную с помощью Осадного молота.", new class_1799(ModItems.RAM_SPAWN_EGG));
                addPage("Захват Региона", "Чтобы победить, скрафтите §4Осадное Знамя§f.\nПоставьте его на территории врага.\nЗапустится таймер (2 минуты). Враги будут пытаться сломать знамя.\nЕсли знамя устоит — защита региона падет на 1 час. Вы сможете открывать сундуки и ломать Ядро.", new class_1799(ModBlocks.SIEGE_BANNER));
                break;
            
            case MAGIC:
                addPage("Магический Алтарь", "Это мультиблочная структура для высшего крафта.\n1. Пол 5x5 из Обсидиана.\n2. По углам (на обсидиане) 4 Красные Свечи.\n3. В центре — блок Магического Алтаря.", new class_1799(ModBlocks.MAGIC_ALTAR));
                addPage("Магический Алтарь", "Бросайте предметы (Q) на алтарь. Если рецепт верный — ударит молния и появится предмет.\nПрактически все рецепты утеряны... \nСтранствующие маги говорили, что если бросить в костер факел, кость и тыкву, то можно услышать зловещий шепот...\n", new class_1799(ModBlocks.MAGIC_ALTAR));
                break;

            // No current constant reaches this branch, since every Category value has its own
            // case.
            default:
                break;
        }
    }

    /**
     * Wraps each entry in an immutable BookPage, and the order of calls becomes the page order.
     */
    private void addPage(String title, String text, class_1799 icon) {
        currentPages.add(new BookPage(title, text, icon));
    }

    // Внутренний класс страницы
    record BookPage(String title, String content, class_1799 icon) {}
}
