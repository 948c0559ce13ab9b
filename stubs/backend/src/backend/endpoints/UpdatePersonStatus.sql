-- Nodal officer userid changes the status of person personaldetailsid to category personcategory
-- (a GetPersonalCatg_Mst code; role_id, lat, lng, imei are not kept). message: "success"; "You
-- cannot update the status of died person"; "failure" when the person is not the officer's or the
-- category is unknown.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid)
      OR NOT EXISTS (SELECT 1 FROM person_category_mst WHERE code = :personcategory) THEN 'failure'
    WHEN EXISTS (SELECT 1 FROM person WHERE CAST(id AS VARCHAR) = :personaldetailsid AND status_code = '13')
    THEN 'You cannot update the status of died person'
    ELSE 'success' END;
UPDATE person SET status_code = :personcategory, last_modified = CURRENT_TIMESTAMP
 WHERE CAST(id AS VARCHAR) = :personaldetailsid AND @m = 'success';
SELECT @m AS message;
